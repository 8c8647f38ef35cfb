/*
 * Launcher screen that makes sure two values exist in the "Ayarlar" preferences before handing off
 * to MainActivity: the Firebase token under "dv" and a random six-character device id under "ck".
 * Both are written only when their key is empty, so later launches keep the first values, though
 * MyFirebaseInstanceIDService replaces "dv" when the token refreshes. The static splashLoaded flag
 * lasts as long as the process, so the delayed splash shows only on the first launch in a process
 * and later launches jump straight to MainActivity.
 */
package com.dalsatix.asilavmarket;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Random;

public class SplashActivity extends AppCompatActivity {
    private static boolean splashLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        String dv="";
        setContentView(R.layout.activity_splash);
        // If getToken throws, dv stays empty, so the key stays free for the real token.
        try{
            dv = FirebaseInstanceId.getInstance().getToken();
        }catch (Exception e) {}

        Log.d("onCreate","-------------- dv : "+(dv == null ? "null" : "***"));

        setDeviceToken(dv);
        setCihazId();

        if (!splashLoaded){
            setContentView(R.layout.activity_splash);

            // postDelayed takes milliseconds, so 3 * 1000 gives a 3000 ms wait.
            int secondsDelayed = 3;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                    // REORDER_TO_FRONT brings an existing MainActivity in the task to the front
                    // instead of starting another one; finish() then drops the splash so Back does
                    // not return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }
            }, secondsDelayed*1000);
            // The flag is set right after posting, so any later onCreate in the same process takes
            // the else branch and opens MainActivity at once.
            splashLoaded =true;
        } else {
            Intent intent = new Intent(SplashActivity.this,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            finish();
        }
    }

    // Token verileceği zaman çağırılacak olan method
    protected void setDeviceToken(String deviceToken)
    {
        SharedPreferences prefs = getSharedPreferences("Ayarlar", MODE_PRIVATE);
        String dv = prefs.getString("dv", "");
        if(dv.equals(""))
        {
            dv=deviceToken;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("dv", dv);
            editor.commit();

        }
    }
    // Cihaz umumi idsi verileceği zaman çağırılacak olan method
    protected String getCihazId(){
        SharedPreferences prefs = getSharedPreferences("Ayarlar", MODE_PRIVATE);
        // Returns "" until setCihazId has stored an id.
        String ck = prefs.getString("ck", "");
        return ck;
    }
    // Cihaz umumi idsi verileceği zaman çağırılacak olan method
    protected void setCihazId(){
        SharedPreferences prefs = getSharedPreferences("Ayarlar", MODE_PRIVATE);
        String ck = prefs.getString("ck", "");
        if(ck.equals("")){
            ck=newCihazId();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("ck", ck);
            editor.commit();
        }
    }
    // Cihaz umumi id üretecek metod
    protected String newCihazId(){
        // The 29 characters with 6 picks give 29^6 = 594,823,321 possible ids; nextInt(29) returns
        // 0 to 28, so every index falls inside the string.
        String AlphaNumericString = "123456789ABCDEFGHIJKLMNPRSTYZ";
        Random rnd = new Random();
        int length=6;
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(AlphaNumericString.charAt(rnd.nextInt(AlphaNumericString.length())));
        }
        return sb.toString();
    }
}
