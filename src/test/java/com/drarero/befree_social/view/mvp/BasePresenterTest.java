package com.drarero.befree_social.view.mvp;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Test
    public void errorMessagesAreShownAsToasts() {
        BasePresenter<BaseView> presenter = new BasePresenter<>();
        presenter.attachView(null, RuntimeEnvironment.getApplication());

        presenter.showErrorMessage();
        assertEquals("Произошла ошибка", ShadowToast.getTextOfLatestToast());

        presenter.showErrorMessage("Нет соединения");
        assertEquals("Нет соединения", ShadowToast.getTextOfLatestToast());
    }
}
