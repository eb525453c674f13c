/*
 * Checks which marker lines reach the engine for homes, NPCs, tasks, nearby players and supply
 * sites, and how a separate view-state message re-sends or hides markers that were kept from
 * earlier messages. Each step clears the log first, so it sees only that one message's output.
 * Records are built in the test as comma-separated fields, several joined with semicolons; a
 * record with too few fields adds no marker.
 */
package com.drasafen;

import static org.junit.Assert.assertEquals;

import com.sdk.GameTestSupport;
import com.sdk.jni.CProjectToAndroid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarkerTest {

    private static final CProjectToAndroid HOME_NPC = CProjectToAndroid.PLATFORM_ASYNC_CALL_SHOW_SUPPLY_HOMELOCATION_INFO;
    private static final CProjectToAndroid SUPPLY = CProjectToAndroid.PLATFORM_ASYNC_CALL_GET_LBS_SERVER_SUPPLY_INFO;

    /** What the engine is told for this one message. */
    private static List<String> step(CProjectToAndroid msg, Object... values) {
        // Without this clear, lines from start() and from earlier steps would be returned too.
        ShadowLog.clear();
        GameTestSupport.send(msg, values);
        return GameTestSupport.engine();
    }

    /**
     * Twelve fields; only id, type and level vary, and the position is always 116.5, 39.25.
     */
    private static String home(String id, String type, String level) {
        return id + "," + type + ",116.5,39.25,1," + level + ",0,1,0,2,0,3";
    }

    @Before
    public void start() {
        GameTestSupport.start();
    }

    @Test
    public void homesFollowViewState() {
        // Values 2 and 0 with no record send nothing, and view state 0 also sends nothing while no
        // homes are kept.
        assertEquals(Collections.emptyList(), step(HOME_NPC, 2, 0));
        assertEquals(Collections.emptyList(), step(CProjectToAndroid.PLATFORM_GET_SUPPLY_VIEW_STATE_INFO, 0));

        // One home clears layer 1, then refreshes marker 7 with state 0; two homes refresh 8 and
        // 9, and only the first three lines are compared.
        assertEquals(Arrays.asList("ClearTheLbsTypeMapVisuals 1", "ReFreshTheLbsTypeMapVisuals 1 0 7"),
                step(HOME_NPC, 2, 1, 0, home("7", "0", "1")));
        assertEquals(Arrays.asList("ClearTheLbsTypeMapVisuals 1", "ReFreshTheLbsTypeMapVisuals 1 0 8", "ReFreshTheLbsTypeMapVisuals 1 0 9"),
                step(HOME_NPC, 2, 2, 1, home("8", "1", "1") + ";" + home("9", "0", "3")).subList(0, 3));
        // View state 1 re-sends the kept homes 8 and 9 with state 1, so the latest home list
        // replaces the earlier one.
        assertEquals(Arrays.asList("ReFreshTheLbsTypeMapVisuals 1 1 8", "ReFreshTheLbsTypeMapVisuals 1 1 9"),
                step(CProjectToAndroid.PLATFORM_GET_SUPPLY_VIEW_STATE_INFO, 1).subList(0, 2));
        // A three-field record clears the layer and adds no marker.
        assertEquals(Collections.singletonList("ClearTheLbsTypeMapVisuals 1"), step(HOME_NPC, 2, 1, 0, "7,0,116.5"));
    }

    @Test
    public void npcAndTaskMarkers() {
        String npc = "n1,116.5,39.25,1,2,100,t1,0,0;n2,116.25,39.5,1,2,100,t2,0,0";
        // Two NPC records clear layer 0 twice and create the AR role once; m_Count becomes 2, and
        // an empty list with count 0 leaves it at 2.
        assertEquals(Arrays.asList("ClearTheLbsTypeMapVisuals 0", "ClearTheLbsTypeMapVisuals 0", "CreateARRole 0.0 0.0 0.0 ar_Actor"),
                step(HOME_NPC, 1, 2, npc));
        assertEquals(2, UtileMap.m_Count);
        assertEquals(Collections.singletonList("ClearTheLbsTypeMapVisuals 0"), step(HOME_NPC, 1, 0, ""));
        assertEquals(2, UtileMap.m_Count);

        // A task message only clears layer 2.
        assertEquals(Collections.singletonList("ClearTheLbsTypeMapVisuals 2"), step(CProjectToAndroid.PLATFORM_ASYNC_CALL_GET_TASK_INFO, 1, 2, "task"));
    }

    @Test
    public void nearbyPlayersFollowWebViewState() {
        // After message 58 with 1, the last field of each saved player, r1 and r2, is the id
        // refreshed on layer 4, with the same 1 or 0 the web-view message carries.
        GameTestSupport.send(58, 1);
        step(CProjectToAndroid.PLATFORM_SYS_ASYNC_CALL_MAP_SAVEINFO, "p1,a,b,c,r1;p2,a,b,c,r2");
        assertEquals(Arrays.asList("ReFreshTheLbsTypeMapVisuals 4 1 r1", "ReFreshTheLbsTypeMapVisuals 4 1 r2"),
                step(CProjectToAndroid.PLATFORM_SYS_ASYNC_CALL_OPEN_WEB_VIEW, 1));
        assertEquals(Arrays.asList("ReFreshTheLbsTypeMapVisuals 4 0 r1", "ReFreshTheLbsTypeMapVisuals 4 0 r2"),
                step(CProjectToAndroid.PLATFORM_SYS_ASYNC_CALL_OPEN_WEB_VIEW, 0));
    }

    @Test
    public void supplySitesCappedAndFollowViewState() {
        // The supply view and view state 1 are set before any sites arrive.
        step(CProjectToAndroid.PLATFORM_SHOW_SUPPLY_VIEW, 2, 50);
        step(CProjectToAndroid.PLATFORM_SET_SUPPLY_VIEW_STATE_INFO, 1);
        String site5 = "116.5,39.25,a,1,5,60";

        // Three sites with count 3: only 5 and 9 are reported, joined by a pipe, and 11 is
        // dropped; no refresh is sent while view state is 1, but state 0 then refreshes both kept
        // sites.
        assertEquals(Arrays.asList("ClearTheLbsTypeMapVisuals 3", "MessageFromAndroidProject PLATFORM_CALLBACK_SHOW_SUPPLY_INFO [5|9]"),
                step(SUPPLY, 3, site5 + ";116.5,39.5,b,2,9,60;116.25,39.25,c,1,11,60"));
        assertEquals(Arrays.asList("ReFreshTheLbsTypeMapVisuals 3 0 5", "ReFreshTheLbsTypeMapVisuals 3 0 9"),
                step(CProjectToAndroid.PLATFORM_SET_SUPPLY_VIEW_STATE_INFO, 0));
        assertEquals(Arrays.asList("ClearTheLbsTypeMapVisuals 3", "MessageFromAndroidProject PLATFORM_CALLBACK_SHOW_SUPPLY_INFO [5]",
                "ReFreshTheLbsTypeMapVisuals 3 0 5"), step(SUPPLY, 1, site5));
        // A three-field site or a count of 0 only clears layer 3.
        assertEquals(Collections.singletonList("ClearTheLbsTypeMapVisuals 3"), step(SUPPLY, 1, "116.5,39.25,a"));
        assertEquals(Collections.singletonList("ClearTheLbsTypeMapVisuals 3"), step(SUPPLY, 0, site5));
    }
}
