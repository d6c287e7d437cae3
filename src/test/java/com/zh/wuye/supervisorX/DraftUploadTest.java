/*
 * Checks that a connectivity broadcast makes the app upload the device's draft materials to the
 * store and remove them from the local Material table. Setup logs in, writes two drafts (plan
 * "101" and plan "0") through MaterialsTest.draft, and registers the receiver by hand. Each test
 * then broadcasts a change and either polls the draft count down to zero or checks it stays at two
 * until the user confirms.
 */
package com.zh.wuye.supervisorX;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zh.wuye.WYApplication;
import com.zh.wuye.db.base.GreenDaoManager;
import com.zh.wuye.testutil.TestApp;
import com.zh.wuye.ui.Receiver.NetworkConnectChangedReceiver;
import com.zh.wuye.ui.activity.supervisorX.SupervisorXActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: drafts go up by themselves when the network comes back: at once on Wi-Fi, after a yes on mobile data. */
@RunWith(RobolectricTestRunner.class)
public class DraftUploadTest {

    @Before
    public void setUp() throws Exception {
        TestApp.setUp();
        // The online state Sx sets here is what the receiver sees when a broadcast arrives.
        Sx.online(true);
        Sx.login("13800000002");
        MaterialsTest.draft("101");
        MaterialsTest.draft("0");
        // As MainActivity registers it.
        WYApplication.getContext().registerReceiver(new NetworkConnectChangedReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Broadcasts a connectivity change and lets the resulting main-thread work run before the
     * caller checks anything.
     */
    private static void networkChanged() {
        WYApplication.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestApp.settle();
    }

    private static long drafts() {
        return GreenDaoManager.getInstance().getSession().getMaterialDao().count();
    }

    @Test
    public void onWifiEveryDraftGoesUpAndLeavesTheDevice() {
        networkChanged();
        TestApp.waitUntil("every draft sent", () -> drafts() == 0);
        // Exactly one server row per draft, matched by plan and location, shows each draft went up
        // once.
        assertEquals(1, TestApp.store().find("sxMaterials", "planId", "101", "locationCode", "ADDR-0002").size());
        assertEquals(1, TestApp.store().find("sxMaterials", "planId", "0", "locationCode", "ADDR-0002").size());
    }

    @Test
    public void aSecondChangeDuringAnUploadSendsNoDraftTwice() {
        // A first broadcast without settling, then a second through networkChanged, so two change
        // handlings overlap; the later counts of one row per draft show no draft was sent twice.
        WYApplication.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        networkChanged();
        TestApp.waitUntil("every draft sent", () -> drafts() == 0);
        assertEquals(1, TestApp.store().find("sxMaterials", "planId", "101", "locationCode", "ADDR-0002").size());
        assertEquals(1, TestApp.store().find("sxMaterials", "planId", "0", "locationCode", "ADDR-0002").size());
    }

    @Test
    public void onMobileDataTheUserIsAskedFirst() {
        // A running activity is needed for the mobile-data question to be shown.
        SupervisorXActivity a = Robolectric.buildActivity(SupervisorXActivity.class).setup().get();
        TestApp.settle();
        Sx.mobileData();
        networkChanged();
        // On mobile data nothing is sent before the answer, so both drafts remain.
        assertEquals(2, drafts());
        // Answering yes starts the upload, which is then polled until no draft is left.
        Sx.confirm(a);
        TestApp.waitUntil("every draft sent", () -> drafts() == 0);
    }
}
