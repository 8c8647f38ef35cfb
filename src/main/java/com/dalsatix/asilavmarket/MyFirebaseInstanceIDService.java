/*
 * Keeps the newest Firebase instance token in the "Ayarlar" preferences under key "dv", writing it
 * on each refresh callback. SplashActivity reads the same file and fills "dv" only while it is
 * empty, so this service is what replaces an outdated token there.
 */
package com.dalsatix.asilavmarket;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String dv = FirebaseInstanceId.getInstance().getToken();
        registerToken(dv);
        Log.d("-----TOKEN Verildi", dv == null ? "null" : "***");
    }

    /**
     * Each refreshed token replaces the one stored under "dv". SplashActivity writes that key only
     * while it is empty.
     */
    private void registerToken(String deviceToken)
    {
        SharedPreferences prefs = getSharedPreferences("Ayarlar", MODE_PRIVATE);
        String dv = prefs.getString("dv", "");
        // The write happens only when the value differs, so a repeated token causes no disk write;
        // commit() stores it synchronously before returning.
        if(!dv.equals(deviceToken))
        {
            dv=deviceToken;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("dv", dv);
            editor.commit();

        }
    }

}
