// Stand-in for the support library's Fragment, which no registry here serves: the framework's own.
package android.support.v4.app;

/**
 * Unlike the support library's Fragment, this extends the framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
