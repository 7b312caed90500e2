// Stand-in for the Firebase Crashlytics controller.
package d8;

public final class p {
    public final f_2 d = new f_2();
}
