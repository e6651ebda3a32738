/*
 * Hosts SettingsFragment and switches the app language. A static firstRunFlag, stored as
 * "firstRun" in the default SharedPreferences, picks the path onCreate takes. At 0 it applies the
 * device language for a few codes and sets MainActivity.installFlag. At 1 it maps the display name
 * saved under "Language" to a locale code. Pressing back writes the flag as 1. Changing the
 * language preference sets the flag in memory and restarts this activity, so onCreate runs again
 * and applies the new choice. The fragment keeps the voice and play time in the same preferences,
 * under "Selected Voice" and "Time".
 */
package tornera.polysounds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

public class MyPreferencesActivity extends PreferenceActivity {
    /**
     * Assigned only in onCreateView's first-run branch and otherwise just logged; onCreate
     * declares a local of the same name that hides it.
     */
    static Locale locale;
    /**
     * Shared by every instance and by the fragment; it starts at 0 when the class loads.
     */
    static int firstRunFlag;
    private String language;

    public static void applyLocale(Context context, String language) {
        // An empty code leaves the configuration untouched.
        if ("".equals(language))
            return;

        Locale locale;
        // Each branch assigns the value it tested, so any code, listed or not, reaches the Locale
        // constructor unchanged.
        if ("en".equals(language))
            language = "en";
        else if ("de".equals(language))
            language = "de";
        else if ("el".equals(language))
            language = "el";
        locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Passing null display metrics updates only the configuration.
        context.getResources().updateConfiguration(config, null);

    }

    public void applySavedLocale() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // With nothing stored, the fallback is the default locale's display name, for example
        // "English" under an English locale, which matches the first branch below.
        String lang = prefs.getString("Language", Locale.getDefault().getDisplayLanguage());

        // Each stored name is distinct, so at most one branch runs; a name not listed leaves the
        // current locale in place.
        if (lang.equals("English")) {
            updateLocale("en");
        }
        if (lang.equals("Deutsch")) {
            updateLocale("de");
        }
        if (lang.equals("Ελληνικά")) {
            updateLocale("el");
        }
        if (lang.equals("Français")) {
            updateLocale("fr");
        }
        if (lang.equals("Niederlaendisch")){
            updateLocale("nl");
        }
        if (lang.equals("Türkçe")){
            updateLocale("tr");
        }
        if (lang.equals("Español")){
            updateLocale("es");
        }
        if (lang.equals("Svenska")) {
            updateLocale("sv");
        }
        if (lang.equals("Italiano")) {
            updateLocale("it");
        }
        if (lang.equals("русский")) {
            updateLocale("ru");
        }
        if (lang.equals("中文")) {
            updateLocale("zh");
        }
        if (lang.equals("日本語")) {
            updateLocale("ja");
        }
        if (lang.equals("한국어")) {
            updateLocale("ko");
        }
        if (lang.equals("भारतीय")) {
            updateLocale("hi");
        }
        if (lang.equals("عربى")) {
            updateLocale("ar");
        }

    }

    /**
     * Applies a language code to the JVM default and to the base context's resources, keeping the
     * current display metrics.
     */
    public void updateLocale(String l) {

        language = l;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    public void saveFirstRun(String key, int firstRun) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        // Always writes under "firstRun"; commit writes synchronously, so the value is on disk
        // before the activity finishes.
        editor.putInt("firstRun", firstRun);
        editor.commit();
    }

    public int loadFirstRun (){
        SharedPreferences settings =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The fallback is the current in-memory flag, so while nothing is stored, a value set in
        // memory (such as by the language listener) is kept.
        firstRunFlag = settings.getInt("firstRun", firstRunFlag);
        return firstRunFlag;
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.push_out_left,R.anim.pull_in_right);
        // Marks setup as done so later launches take the saved-language path in onCreate.
        saveFirstRun("notFirst", 1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is attached before the locale work; on first run it is replaced again
        // below, so its preference texts reload under the newly applied locale.
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();

        loadFirstRun();
        Log.i("Lang", "First Run: " + firstRunFlag);
        // With false, defaults from R.xml.settings are written only if they have never been
        // applied.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);

        if (firstRunFlag == 0) {

            Log.i("Lang", "Locale Prefs 0: " + locale);

            // Resources.getSystem reflects the device setting rather than any locale this app has
            // forced, so the first entry is the user's primary language.
            Locale locale = android.support.v4.os.ConfigurationCompat.getLocales(Resources.getSystem()
                    .getConfiguration()).get(0);

            // Only en, de, el, fr and es are applied here; any other device language keeps the
            // current configuration.
            if (locale.getLanguage().equals("en")) {
                MyPreferencesActivity.applyLocale(this, "en");
            }

            if (locale.getLanguage().equals("de")) {
                MyPreferencesActivity.applyLocale(this, "de");
            }

            if (locale.getLanguage().equals("el")) {
                MyPreferencesActivity.applyLocale(this, "el");
            }

            if (locale.getLanguage().equals("fr")) {
                MyPreferencesActivity.applyLocale(this, "fr");
            }

            if (locale.getLanguage().equals("es")) {
                MyPreferencesActivity.applyLocale(this, "es");
            }



            MainActivity.installFlag = 1;

            getFragmentManager().beginTransaction().replace(android.R.id.content,
                    new SettingsFragment()).commit();
        }

        if (firstRunFlag == 1) {
            // Uses the display name saved by the Language list preference.
            applySavedLocale();
            Log.i("Lang", "Locale Prefs 00: " + locale);
        }

        Log.i("Lang", "Locale Prefs 1: " + locale);

    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {

        // The framework returns null for names it does not build itself, and only those names
        // reach the branch below.
        View v = super.onCreateView(name, context, attrs);

        if (v != null) {
            return v;
        } else {


            // On first run the locale is rebuilt from the configuration's language code alone,
            // dropping any country part.
            if (firstRunFlag == 0) {
                // This builds a Locale from the current configuration's language code.
                locale = new Locale(getResources().getConfiguration().locale.getLanguage());
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());
            }

            // Below API 21 the preference widgets are replaced by their AppCompat versions
            if (Build.VERSION.SDK_INT < 21) {
                // Names not matched fall out of the switch and return null, which lets the layout
                // inflater create the view as usual.
                switch (name) {
                    case "EditText":
                        return new AppCompatEditText(this, attrs);

                    case "Spinner":
                        return new android.support.v7.widget.AppCompatSpinner(this, attrs);

                    case "CheckBox":
                        return new android.support.v7.widget.AppCompatCheckBox(this, attrs);

                    case "RadioButton":
                        return new android.support.v7.widget.AppCompatRadioButton(this, attrs);

                    case "CheckedTextView":
                        return new android.support.v7.widget.AppCompatCheckedTextView(this, attrs);
                }
            }

        }
        return v;
    }


    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // CLEAR_TOP removes activities above an existing MainActivity, which receives the
                // "exit" extra set to "true".
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("exit","true");
                startActivity(intent);
                Toast.makeText(MyPreferencesActivity.this, "Application Closed", Toast.LENGTH_LONG).show();
                finish();
                return true;
            default:
                return super.onKeyLongPress(keyCode, event);
        }

    }


    public static class SettingsFragment extends PreferenceFragment {

        String selectedVoice;


	   /**
	    * Maps a language display name to a voice value. English and Deutsch end on index 1, and
	    * Ελληνικά ends on "Male" at index 0. The other listed names only set "Female". Unlisted
	    * names leave the voice unchanged. Requires the "Voice Preference" entry in R.xml.settings,
	    * or signPref is null.
	    */
	   public void setVoiceForLanguage(final String Lang){

           final ListPreference signPref = (ListPreference) findPreference("Voice Preference");

           switch (Lang) {
               case "English":
                   signPref.setValue("Female");
                   // setValueIndex runs after setValue, so the entry value at index 1 is what
                   // remains.
                   signPref.setValueIndex(1);

                   break;
               case "Deutsch":
                   signPref.setValue("Female");
                   signPref.setValueIndex(1);

                   break;
               case "Ελληνικά":
                   signPref.setValue("Male");
                   signPref.setValueIndex(0);
                   break;

               case "Français":
                   signPref.setValue("Female");
                   break;

               case "Niederlaendisch":
                   signPref.setValue("Female");
                   break;

               case "Türkçe":
                   signPref.setValue("Female");
                   break;

               case "Spanish":
                   signPref.setValue("Female");
                   break;

               case "Svenska":
                   signPref.setValue("Female");
                   break;

               case "Italiano":
                   signPref.setValue("Female");
                   break;

               case "русский":
                   signPref.setValue("Female");
                   break;

               case "中文":
                   signPref.setValue("Female");
                   break;

               case "日本語":
                   signPref.setValue("Female");
                   break;

               case "한국어":
                   signPref.setValue("Female");
                   break;

               case "भारतीय":
                   signPref.setValue("Female");
                   break;

               case "عربى":
                   signPref.setValue("Female");
                   break;

           }
       }



        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.i("Lang", "Locale Prefs 2: " + locale);


            addPreferencesFromResource(R.xml.settings);

            final ListPreference signPref = (ListPreference) findPreference("Voice Preference");
            final ListPreference timePref = (ListPreference) findPreference("time");
            final ListPreference langPref = (ListPreference) findPreference("Language");

            // Disabled, so the voice can change only through setVoiceForLanguage when the language
            // changes.
            signPref.setEnabled(false);


            Log.i("Lang", "Locale Prefs 4: " + langPref.getValue());

            // Resets the list to "No time" on every creation; this persists the string under
            // "time" and does not touch the integer under "Time".
            timePref.setValueIndex(0);
            timePref.setValue("No time");

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

            // Falls back to the list's current value when no voice has been stored yet; the
            // summary gets four leading spaces.
            selectedVoice =  prefs.getString("Selected Voice", signPref.getValue());
            signPref.setSummary("    " + selectedVoice);


            signPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    preference.setSummary("" + newValue.toString());

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Selected Voice", newValue.toString());
                    // apply writes asynchronously; returning true lets the list keep the new
                    // value.
                    editor.apply();

                    return true;

                }
            });




            timePref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplication());

                    Log.i("time", "time1: " + timePref.getValue());

                    SharedPreferences.Editor editor = prefs.edit();

                    // Maps the label to milliseconds under "Time": 10 min is 10·60·1000 = 600000.
                    // A label not listed writes nothing and is still accepted.
                    switch (newValue.toString()) {

                        case "No time":
                            editor.putInt("Time", 0);
                            editor.apply();

                            // A duration of 0 is the short toast length.
                            es.dmoral.toasty.Toasty.info(getActivity(), "No time set", 0, true).show();

                            break;
                        case "5sec (test)":
                            editor.putInt("Time", 5000);
                            editor.apply();

                            es.dmoral.toasty.Toasty.info(getActivity(), "Play time set to: 5 sec", 0, true).show();
                            break;
                        case "10 min":
                            editor.putInt("Time", 600000);
                            editor.apply();
                            es.dmoral.toasty.Toasty.info(getActivity(), "Play time set to: 10 Minutes", 0, true).show();
                            break;

                        case "15 min":
                            editor.putInt("Time", 900000);
                            editor.apply();
                            es.dmoral.toasty.Toasty.info(getActivity(), "Play time set to: 15 Minutes", 0, true).show();
                            timePref.setValue("No time");

                            break;
                        case "20 min":
                            editor.putInt("Time", 1200000);
                            editor.apply();
                            es.dmoral.toasty.Toasty.info(getActivity(), "Play time set to: 20 Minutes", 0, true).show();
                            timePref.setValue("No time");

                            break;


                    }

                    return true;
                }
            });

            langPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // Runs before the new language is persisted, using the chosen display name to
                    // set the voice shown and stored just below.
                    setVoiceForLanguage(newValue.toString());
                    signPref.setSummary("" + signPref.getValue().toString());

                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Selected Voice", signPref.getValue().toString());
                    editor.apply();

                            if (firstRunFlag == 0) {

                                // Only the in-memory flag changes; because loadFirstRun falls back
                                // to it while nothing is stored, the restarted activity takes the
                                // saved-language path.
                                firstRunFlag = 1;
                            }



                    Log.i("Lang", "Locale Prefs 5: " + langPref.getValue() + "  " + locale);

                    // Starting a fresh instance and finishing this one makes onCreate run again so
                    // the locale is applied to the whole screen.
                    Intent intentLang = new Intent(getActivity(), MyPreferencesActivity.class);
                    startActivity(intentLang);
                    getActivity().finish();


                    return true;
                }
            });


            Preference myPref2 = findPreference("EXIT");
            if(myPref2 != null){
                myPref2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference arg0) {
                        // Goes through the activity's back handling, so this also writes
                        // "firstRun" as 1.
                        getActivity().onBackPressed();
                        getActivity().overridePendingTransition(R.anim.push_out_left,R.anim.pull_in_right);
                        return true;
                    }
                });
            }


            Preference myPref3 = findPreference("moveToSD");
            if(myPref3 != null){
                myPref3.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference arg0) {

                        try {
                            // Opens the system page with this package's app details; the two
                            // exceptions caught are only logged.
                            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:tornera.polysounds")));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                        return true;
                    }
                });
            }


            Preference myPref4 = findPreference("replayIntro");
            if(myPref4 != null){
                myPref4.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference arg0) {

                        try {
                            // Replays the intro screens on top of this activity without finishing
                            // it.
                            Intent i = new Intent(getActivity(), MainIntroActivity.class);
                            startActivity(i);
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                        return true;
                    }
                });
            }



        }


    }

}
