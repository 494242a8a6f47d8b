package com.tf.happycamera.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tf.happycamera.entity.common.User;
import com.tf.happycamera.netreq.RetrofitManagerUtil;
import com.tf.happycamera.netreq.callback.ResultState;
import com.tf.happycamera.netreq.load.XMSGsonConverterFactory;
import com.tf.happycamera.utils.CommonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.view.UserInfoView;
import server.BackendServer;

/** A request the server refuses (here: no login, no signed ts header) reaches the view as its fail state, not as data. */
@RunWith(RobolectricTestRunner.class)
public class ApiPresenterTest {

    @Test
    public void aRefusedRequestReachesTheFailState() throws Exception {
        // The client is pointed at this server before any request is made.
        RetrofitManagerUtil.INSTANCE.setBaseUrl(BackendServer.start(0));
        RetrofitManagerUtil.INSTANCE.addConverterFactory(XMSGsonConverterFactory.create());
        // An empty token makes the request unauthenticated.
        CommonInfo.INSTANCE.setUserToken("");
        // A device's android id, which the app's header interceptor reads once another test has installed it.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // One-element arrays let the anonymous view write results into locals it can only capture
        // as final.
        final ResultState[] state = new ResultState[1];
        final User[] user = new User[1];
        UserInfoView view = new UserInfoView() {
            @Override
            public void onUserInfo(User u) {
                user[0] = u;
            }

            @Override
            public void onResult(ResultState resultState, boolean isRefresh) {
                state[0] = resultState;
            }
        };
        new ApiPresenter().requestUserInfo(view);
        // Polls up to 200 × 50 ms = 10 s, idling the main looper each round so callbacks posted
        // there run.
        for (int i = 0; i < 200 && state[0] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(ResultState.STATE_FAIL, state[0]);
        // A failure delivers no user data.
        assertNull(user[0]);
    }
}
