/*
 * An empty final subclass that behaves exactly like ApiPresenter.
 */
package app.intro;

import com.tf.happycamera.presenter.ApiPresenter;

public final class RequestPresenter  extends ApiPresenter{
}
