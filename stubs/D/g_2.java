// Stand-in for the Mobile Ads SDK class D.g_2: the value of a paid event (a precision type, b currency, c value in micros).
package D;

public class g_2 {
    public final int a;
    public final String b;
    public final long c;

    public g_2(int precision, String currency, long valueMicros) {
        a = precision;
        b = currency;
        c = valueMicros;
    }
}
