/*
 * Static helpers shared across the app: string storage in the private "rune" preferences file, a
 * single app-wide progress dialog guarded by a static flag, a static Handler that forwards delayed
 * messages to one registered listener, and file cleanup and date formatting utilities. The dialog,
 * handler and listener live in static fields, so every caller shares one instance of each.
 */
package com.rentato.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Rune {
    public static Context context;
    public static String progressDialogMsg;
    public static ProgressDialog progressDialog;
    public static boolean isProgressDialogShow;

    //공유 데이터 저장
    public static void saveData(Context context, String key, String value) {
        // commit() writes synchronously.
        SharedPreferences.Editor editor = context.getSharedPreferences("rune", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    //공유 데이터 읽기
    public static String loadData(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("rune", Context.MODE_PRIVATE);
        // A missing key yields an empty string, so callers cannot tell an unset key from one
        // stored as "".
        return sharedPreferences.getString(key, "");
    }

    //프로그레스 다이얼로그
    public static void showProgressDialog(Context context, String msg, boolean isTouchOutside) {
        // The flag keeps a second call from replacing the dialog reference while one is still
        // showing; it is reset only by hideProgressDialog.
        if(isProgressDialogShow) {
            return;
        }

        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);

        if(!isTouchOutside) {
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        progressDialog.show();
        isProgressDialogShow = true;
    }
    public static void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, false);
    }
    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "데이터 로딩 중입니다.", false);
    }
    public static void hideProgressDialog() {
        // The flag is cleared before dismissing, and any exception from dismiss is ignored, so a
        // later show call is never blocked.
        isProgressDialogShow = false;
        if(progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }


    //핸들러
    private static HandlerListener handlerListener;

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, so
     * that thread must have one.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (handlerListener != null) {
                handlerListener.onHandleMessage(msg);
            }

            super.handleMessage(msg);
        }//handleMessage
    };

    public interface HandlerListener {
        void onHandleMessage(Message msg);
    }

    public static void setOnHandlerListener(HandlerListener handleListener) {
        // Only one listener is kept; a new registration replaces the previous one.
        if (Rune.handlerListener != null) {
            Rune.handlerListener = null;
        }
        Rune.handlerListener = handleListener;
    }

    public static void sendHandlerMessage(int what, long delayMilis) {
        // Pending messages with the same code are dropped first, so repeated calls debounce: two
        // calls with a 500 ms delay, 200 ms apart, deliver one message 500 ms after the second
        // call.
        removeHandlerMessage(what);
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMilis);
        }
    }

    private static void removeHandlerMessage(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    //캐시 지우기

    static final int MAXFILEAGE = (24 * 60 * 60 * 1000 * 7);

    /**
     * Only entries directly inside the directory are checked; missing or unlistable directories
     * are ignored.
     */
    public static void clearCacheFile(String path) {
        File cacheFileDir = new File(path);

        if (!cacheFileDir.exists()) {
            return;
        }

        File[] fileList = cacheFileDir.listFiles();

        if (fileList == null) {
            return;
        }

        for (File tempFile : fileList) {
            // MAXFILEAGE is 24*60*60*1000*7 = 604,800,000 ms, seven days, which still fits in an
            // int.
            if (tempFile.lastModified() + MAXFILEAGE < System.currentTimeMillis()) {
                tempFile.delete();
            }
        }
    }

    //날짜변환
    public static String getDate(String dateStr) {
        // Null or empty input and text not matching "yyyy-MM-dd HH:mm" are returned unchanged;
        // otherwise the time part is dropped.
        if (TextUtils.isEmpty(dateStr)) {
            return dateStr;
        } else {
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date tempDate;
            try {
                tempDate = sdfInput.parse(dateStr);
            } catch (ParseException e) {
                return dateStr;
            }

            SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy-MM-dd");
            return sdfOutput.format(tempDate);
        }
    }

    //캐시 지우기
    /**
     * Android 내부 저장소의 /data/data/APP_PACKAGE 폴더 아래에서 lib, shared_prefs를 제외한 모든 파일/폴더들을 삭제한다.
     * @param context 안드로이드 시스템의 Context
     */
    public static void clearApplicationCacheData(Context context){
        File cacheDir = context.getCacheDir();
        File tempFile = new File(cacheDir.getParent());
        if(tempFile.exists()){
            String[] tempList = tempFile.list();
            for(String s : tempList){
                // Keeping shared_prefs preserves the values written by saveData.
                if(!(s.equals("lib") || s.equals("shared_prefs"))) {
                    File f = new File(tempFile, s);
                    deleteDir(f);

                    Log.i("TAG", "**************** File /data/data/APP_PACKAGE/" + s + " DELETED *******************");
                }
            }
        }
    }

    public static boolean deleteDir(File dir) {
        if (dir!=null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0 ; i < children.length ; i++) {
                // Children are deleted depth first because File.delete removes only empty
                // directories; the first failure stops the walk and returns false.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

}
