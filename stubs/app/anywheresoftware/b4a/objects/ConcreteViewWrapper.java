// Stand-in for the B4A runtime's ConcreteViewWrapper: a wrapper for any kind of view.
package anywheresoftware.b4a.objects;

public class ConcreteViewWrapper extends ViewWrapper<android.view.View> {
}
