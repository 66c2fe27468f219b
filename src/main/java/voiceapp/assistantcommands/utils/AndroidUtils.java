/*
 * Static helpers that ask the Android package manager whether an app is installed and check the
 * default Locale's language and country codes.
 */
package voiceapp.assistantcommands.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public class AndroidUtils {

    /**
     * Only NameNotFoundException maps to false.
     */
    public static boolean isAppInstalled(Context context, String packageName){
        try{
            context.getPackageManager().getApplicationInfo(packageName,0);
            return true;
        }catch (PackageManager.NameNotFoundException e){
        }
        return false;
    }
    public static boolean isLocaleRuOrUkOrBeOrKk(){
        Locale currentLoc = Locale.getDefault();
        String language = currentLoc.getLanguage();

        // Russian matches by prefix, so any language code starting with ru passes, while uk, be
        // and kk need an exact match.
        return language.startsWith("ru") || language.equals("uk") || language.equals("be") || language.equals("kk");
    }


    public static boolean isLocaleIn(){
        Locale currentLoc = Locale.getDefault();
        String country = currentLoc.getCountry();

        return country.equals("IN");
    }
}
