/*
 * Defines payload-only data classes nested in CommonEvent, each holding Int codes, strings or an
 * Activity, with no behaviour. Instances compare equal when all constructor properties match, and
 * any that hold an Activity keep it reachable while referenced.
 */
package com.tf.happycamera.entity.event

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ad.listener.AdListener

class CommonEvent {

  /**
   * Bundles the chosen answer string with its question id and trunk value.
   */
  data class AnswerEvent(
      var type: Int,
      var activity: Activity,
      var questionId: Int,
      var trunk: Int,
      var answerSelect: String
  )
  data class AnswerVITEvent(
      var type:Int
  )
  data class ADVideoLoadEvent(
      var type:Int,
      var activity: Activity
  )
  data class ADVideoEvent(
      var type:Int,
      var activity: Activity,
      var data: String
  )

  data class LipstickGameEvent(
      var type:Int
  )
  data class ArcConverEvent(
      var type:Int
  )
  data class ADLoadingEvent(
      var type:Int
  )
  data class AppTimeReportEvent(
      var type: Int
  )

  data class ADSplashDoubleEvent(
      var type:Int
  )

  data class AppExitEvent(
      var type:Int
  )
  data class AppKeepingEvent(
      var type:Int
  )
  data class HomeInsertAdExitEvent(
      var type:Int
  )
  /**
   * Unlike the other Activity holders, activity is nullable here, so consumers must check for
   * null.
   */
  data class AppBGShowInsertEvent(
      var type:Int,
      var activity: Activity?
  )
  /**
   * Equality and hashCode also cover the AdListener instance, not just type and activity.
   */
  data class ADNativeLoadEvent(
      var type:Int,
      var activity: Activity,
      var mIAdBannerListener: AdListener
  )
  data class InterserAdEvent(
      var index:Int
  )

  data class OrderPayEvent(
      var type:Int
  )

  data class AppUpdateEvent(
      var type:Int,
      var activity: FragmentActivity
  )

  data class IntentContEvent(
      var cont:String
  )

  data class IntentAttiredEvent(
      var cont:String,
      var index:Int
  )

  data class LogoutEvent(
      var index:Int
  )
  data class ActivityFinishEvent(
      var index:Int
  )

  data class ActivityResultEvent(
      var url:String,
      var activity: Activity
  )
  data class ActivityResultDoubleEvent(
      var url:String,
      var urlT:String,
      var activity: Activity
  )

  data class AttiredCoverEvent(
      var isHideFlag:Boolean
  )

  data class GuideHomeEvent(
      var type:Int
  )

  /**
   * The only val property, so unlike every other field here it cannot be reassigned.
   */
  data class UpDataUserData(
      val int: Int
  )
  data class ShowSevenOnlyOnTrialTipsDialog(
      var activity: Activity
  )

}
