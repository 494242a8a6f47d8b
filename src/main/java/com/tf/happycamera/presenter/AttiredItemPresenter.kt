package com.tf.happycamera.presenter

import android.util.Log
import app.view.AttiredItemsCallback
import app.view.AttiredItemsListView
import app.view.AttiredItemsRefreshView
import app.view.CategoryView
import com.tf.happycamera.netreq.load.loadResult
import org.json.JSONObject

/**
 * Template lists and their categories: face videos (show, facephoto) come from the face endpoints,
 * picture templates (photo) from the template ones. Lists are paged ten at a time from page 1.
 */
class AttiredItemPresenter : ApiPresenter() {

    /**
     * Both list endpoints send this one body, so they share keys and page size; page is passed on
     * as given.
     */
    private fun itemsBody(categoryId: Long, collectionId: Long, type: String, page: Int): JSONObject {
        val js = JSONObject()
        try {
            js.put("categoryId", categoryId)
            // A collection (album) id of 0 or below means the category's own list.
            if (collectionId > 0) {
                js.put("collectionId", collectionId)
            }
            js.put("type", type)
            js.put("page", page)
            js.put("size", PAGE_SIZE)
        } catch (e: Exception) {
        }
        return js
    }

    /**
     * The requested page goes back to the view together with its result.
     */
    fun loadAttiredItems(categoryId: Long, collectionId: Long, categoryName: String, type: String, page: Int, view: AttiredItemsListView) {
        Log.i("HYXJ", "loadAttiredItems $categoryName page=$page")
        val body = jsonBody(itemsBody(categoryId, collectionId, type, page))
        api().onAttiredItem(body).loadResult(bindLifecycle(), view, { view.onAttiredItemsList(page, it) }, { false })
    }

    /**
     * The same body as the face list, sent to the template endpoint and answered to the refresh
     * view.
     */
    fun loadAttiredItems(categoryId: Long, collectionId: Long, categoryName: String, type: String, page: Int, view: AttiredItemsRefreshView) {
        Log.i("HYXJ", "loadTemplates $categoryName page=$page")
        val body = jsonBody(itemsBody(categoryId, collectionId, type, page))
        api().templateResources(body).loadResult(bindLifecycle(), view, { view.onAttiredItemsRefresh(page, it) }, { false })
    }

    /** The user's liked items of one tab (1 face videos, 2 picture templates). */
    fun requestAttiredItems(tabId: Int, page: Int, view: AttiredItemsCallback) {
        // Sent as a map of parameters rather than a JSON body, unlike the item lists.
        val map = hashMapOf("tabId" to tabId, "page" to page, "size" to PAGE_SIZE)
        api().onCollectAttiredItem(map).loadResult(bindLifecycle(), view, { view.onAttiredItemsCallback(page, it) }, { false })
    }

    /**
     * Picture-template categories; loadCategoryList asks the face-video endpoint with the same
     * type.
     */
    fun getCategoryList(type: String, view: CategoryView) {
        api().getTemplateAllCategory(hashMapOf("type" to type)).loadResult(bindLifecycle(), view, { view.onCategoryList(it) }, { false })
    }

    fun loadCategoryList(type: String, view: CategoryView) {
        api().getAllCategory(hashMapOf("type" to type)).loadResult(bindLifecycle(), view, { view.onCategoryList(it) }, { false })
    }

    /** The collections (albums) of a type, for the horizontal strip. */
    fun loadCategories(type: String, view: CategoryView) {
        api().getCollections(hashMapOf("type" to type)).loadResult(bindLifecycle(), view, { view.onCategories(it) }, { false })
    }

    /** The tabs of ClassActivity: picture templates for "photo", face-video categories otherwise. */
    fun getCategoryTitles(titleKey: String, view: CategoryView) {
        val map = hashMapOf("type" to titleKey)
        val observable = if (titleKey == "photo") api().getTemplateAllCategory(map) else api().getAllCategory(map)
        observable.loadResult(bindLifecycle(), view, { view.onCategoryList(it) }, { false })
    }

    companion object {
        /**
         * VipDelPresenter's withdrawal records use the same page size.
         */
        const val PAGE_SIZE = 10
    }
}
