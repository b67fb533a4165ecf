// Stand-in for the app runtime's DoInvokeResult: the runtime hands it in; no member is called.
package core.object;

public class DoInvokeResult {
}
