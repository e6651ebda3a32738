// Stand-in for the support library's AppCompatActivity (real name; c_2 is the same class under its obfuscated name).
package android.support.v7.app;

public class AppCompatActivity extends c_2 {
}
