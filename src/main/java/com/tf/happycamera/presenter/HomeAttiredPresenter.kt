package com.tf.happycamera.presenter

import app.view.CategoryUserView
import com.tf.happycamera.netreq.load.loadResult

/**
 * The home template menu: the face-video types for its tabs and the user for its header.
 */
class HomeAttiredPresenter : ApiPresenter() {

    /**
     * The types feed the menu's tabs; the header's user comes separately from loadUserInfo.
     */
    fun loadFaceTypes(view: CategoryUserView) {
        api().faceGetTypes().loadResult(bindLifecycle(), view, { view.onCategoryItems(it) }, { false })
    }

    fun loadUserInfo(view: CategoryUserView) {
        api().userInfo().loadResult(bindLifecycle(), view, { view.onUserInfoCategory(it) }, { false })
    }
}
