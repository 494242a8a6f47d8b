/*
 * Captures the generic type ArrayList<AttiredItem> so Gson can rebuild a typed list from JSON.
 */
package com.tf.happycamera.ui.activity

import com.google.gson.reflect.TypeToken
import com.tf.happycamera.entity.common.AttiredItem

import java.util.ArrayList

class AttiredItemListType : TypeToken<ArrayList<AttiredItem>>()
