/*
 * These tests check how InitAdConfig reads switches from SPUtils. Ad and pay are open only for
 * "0": a missing value, "1" and "" all read as closed. Recommend is open unless "1" is stored.
 */
package com.braritia.birthday.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.braritia.birthday.AppHost;
import com.braritia.birthday.constants.ConfigKey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitAdConfigTest {

    @Before
    public void setUp() {
        AppHost.boot();
    }

    @Test
    public void onlyZeroOpensTheAdAndPaySwitches() {
        // A freshly booted app has neither value stored, so both read as closed.
        assertFalse(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        SPUtils.getInstance().put(ConfigKey.APP_AD_SWITCH, "1");
        SPUtils.getInstance().put(ConfigKey.APP_PAY_SWITCH, "");
        assertFalse(InitAdConfig.isOpenFlag());
        assertFalse(InitAdConfig.isOpenPayFlag());
        SPUtils.getInstance().put(ConfigKey.APP_AD_SWITCH, "0");
        SPUtils.getInstance().put(ConfigKey.APP_PAY_SWITCH, "0");
        assertTrue(InitAdConfig.isOpenFlag());
        assertTrue(InitAdConfig.isOpenPayFlag());
    }

    @Test
    public void recommendSwitchDefaultsToOpen() {
        // A missing recommend value counts as open, and "1" turns it off.
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        SPUtils.getInstance().put(ConfigKey.APP_RECOMMEND_SWITCH, "1");
        assertFalse(InitAdConfig.isOpenRecommendFlag());
    }
}
