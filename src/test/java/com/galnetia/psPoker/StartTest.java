package com.galnetia.psPoker;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void starts() {
        AppRun.start();
        assertTrue(AppRun.gameCalls().toString(), AppRun.gameCalls().get(0).contains("gameUrl=https://game.host-two.example/psPoker/index.html"));
    }
}
