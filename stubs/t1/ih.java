// Stand-in for Firebase Functions' call holder (not served): client a, name b, URL c, options d.
package t1;

public class ih {

    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
