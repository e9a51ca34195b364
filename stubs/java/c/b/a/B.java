// Stand-in for the shortened name of OkHttp's MediaType.
package c.b.a;

public final class B {

    private B() {
    }

    /** parse */
    public static B a(String value) {
        return new B();
    }
}
