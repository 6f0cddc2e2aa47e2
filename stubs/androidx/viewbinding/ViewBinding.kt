// Stand-in for the androidx.viewbinding library, which is not served here.
package androidx.viewbinding

interface ViewBinding {
    val root: android.view.View
}
