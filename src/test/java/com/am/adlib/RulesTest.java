package com.am.adlib;

import static org.junit.Assert.*;

import android.app.Application;
import android.provider.Settings;

import com.am.adlib.info.UserAgents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void hashesAreLowerCaseHex() {
        // Known digests of "abc" pin lower-case hex at full length, 32 and 40 characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceInfo.md5Hex("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", DeviceInfo.sha1Hex("abc"));
    }

    @Test
    public void androidIdsAreShiftedThenPaddedOrCutTo16() {
        Application app = RuntimeEnvironment.getApplication();
        // Hex 1 shifted left 4 bits is 10, padded on the left with zeros to 16 characters.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1");
        assertEquals("0000000000000010", DeviceInfo.getShiftedAndroidId(app, 4));
        // Shifting 9774d56d682e549c left 1 bit gives 17 hex digits; the leftmost 16 are kept.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("12ee9aadad05ca93", DeviceInfo.getShiftedAndroidId(app, 1));
    }

    @Test
    public void userAgentsAreFoundOnlyForAListedSize() {
        // A listed size gives agents joined by "___", 7 for 240x320. Each has exactly one Mozilla,
        // so the split is clean.
        String[] agents = UserAgents.userAgentForScreen(240, 320).split("___");
        assertEquals(7, agents.length);
        for (String agent : agents) {
            assertTrue(agent, agent.startsWith("Mozilla/5.0 (Linux; U; Android ") && agent.indexOf("Mozilla", 1) < 0);
        }
        // For 480x800 only the clean split is checked, not the count.
        for (String agent : UserAgents.userAgentForScreen(480, 800).split("___")) {
            assertEquals(agent, -1, agent.indexOf("Mozilla", 1));
        }
        // Sizes match exactly; one pixel off in either dimension gives null.
        assertNull(UserAgents.userAgentForScreen(240, 321));
        assertNull(UserAgents.userAgentForScreen(241, 320));
    }
}
