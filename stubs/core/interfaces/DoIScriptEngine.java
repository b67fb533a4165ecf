// Stand-in for the app runtime's DoIScriptEngine: the runtime hands it in; no member is called.
package core.interfaces;

public interface DoIScriptEngine {
}
