// Stand-in for Checkout's Inventory (obfuscated name org.a.a.a.x) with its Request, Callback, Products and Product.
package org.a.a.a;

import java.util.Set;

public class x {

    x() {
    }

    /** Request **/
    public static class d {

        /** create **/
        public static d b() {
            return new d();
        }

        /** loadAllPurchases **/
        public d c() {
            return this;
        }
    }

    /** Callback **/
    public interface a_2 {
        /** onLoaded **/
        void a(c_2 products);
    }

    /** Products: only "inapp" is supported **/
    public static class c_2 {

        private final Set<String> owned;

        c_2(Set<String> owned) {
            this.owned = owned;
        }

        /** get **/
        public b_2 a(String product) {
            return new b_2("inapp".equals(product), owned);
        }
    }

    /** Product **/
    public static class b_2 {

        /** supported **/
        public final boolean b;
        private final Set<String> owned;

        b_2(boolean supported, Set<String> owned) {
            this.b = supported;
            this.owned = owned;
        }

        /** isPurchased **/
        public boolean a(String sku) {
            return b && owned.contains(sku);
        }
    }
}
