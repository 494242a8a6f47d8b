/*
 * Callback extending FragmentCallback with two hooks, each receiving a list of category titles.
 */
package app.view;

import com.tf.happycamera.entity.common.CategoryTitle;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface CategoryView extends FragmentCallback {
    void onCategories(ArrayList<CategoryTitle> respons);

    void onCategoryList(ArrayList<CategoryTitle> respons);
}
