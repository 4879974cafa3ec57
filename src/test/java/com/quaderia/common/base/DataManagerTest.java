/*
 * Checks that getModel hands out one instance per model class, no matter which presenter asks.
 * Every call goes through a freshly made presenter of one of two classes, so the shared UserModel
 * and CommonModel must be held outside any single presenter. The two classes must also give two
 * different objects.
 */
package com.quaderia.common.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.quaderia.bookstadium.AppTestRunner;
import com.quaderia.bookstadium.features.home.presenter.MinePresenter;
import com.quaderia.bookstadium.features.mine.presenter.SettingPresenter;
import com.quaderia.bookstadium.model.CommonModel;
import com.quaderia.bookstadium.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The model cache that presenters reach through BasePresenter.getModel: one instance per model class. */
@RunWith(AppTestRunner.class)
public class DataManagerTest {

    @Test
    public void presentersShareOneModelPerClass() {
        UserModel users = new SettingPresenter().getModel(UserModel.class);
        assertNotNull(users);
        assertSame(users, new MinePresenter().getModel(UserModel.class));
        CommonModel common = new MinePresenter().getModel(CommonModel.class);
        assertNotNull(common);
        // Two model classes must never share one cached object.
        assertNotSame(users, common);
        assertSame(common, new SettingPresenter().getModel(CommonModel.class));
    }
}
