// Stand-in for a Play services reference type.
package r5;

public class c_2 {
}
