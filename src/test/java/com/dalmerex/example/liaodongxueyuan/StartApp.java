package com.dalmerex.example.liaodongxueyuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalmerex.example.liaodongxueyuan.controller.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches SplashActivity against the in-process server stand-in and
 * prints the screen reached after the splash delay. Not part of the plain test run.
 */
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = nextStarted(splash);
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitUntil(() -> true);
        System.out.println("== screen: " + screen.getClass().getSimpleName());
        for (String text : texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
