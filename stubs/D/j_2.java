// Stand-in for the Mobile Ads SDK class D.j_2: a load error (a code, b message, c domain).
// The stand-in loads never fail, so none is ever made.
package D;

public class j_2 {
    public int a;
    public String b;
    public String c;
}
