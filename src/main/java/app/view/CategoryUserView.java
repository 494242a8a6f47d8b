/*
 * Callback extending FragmentCallback that receives a User and, separately, a list of category
 * titles.
 */
package app.view;

import com.tf.happycamera.entity.common.CategoryTitle;
import com.tf.happycamera.entity.common.User;

import java.util.ArrayList;

import app.base.FragmentCallback;

public interface CategoryUserView extends FragmentCallback {
    void onUserInfoCategory(User user);

    void onCategoryItems(ArrayList<CategoryTitle> categoryTitles);
}
