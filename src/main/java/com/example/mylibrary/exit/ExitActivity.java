package com.example.mylibrary.exit;

// The library's ad settings that the app reads; the exit screen itself is not part of this app.
public class ExitActivity {
    // Banner loads cycle the ad-load counter between 1 and ad_counter - 1.
    public static int ad_counter = 3;
    // The ad SDK's sample banner unit.
    public static String bannere_net_ad = "ca-app-pub-3940256099942544/6300978111";
}
