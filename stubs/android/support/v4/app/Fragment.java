// Stand-in for the support library's Fragment: a platform Fragment (g holds the obfuscated names the billing glue calls).
package android.support.v4.app;

public class Fragment extends g {
}
