// Stand-in for a JSON tree element (not served); JSON text goes through Gson.
package h5;

import com.google.gson.JsonElement;

public abstract class p_2 {

    public s_2 g() {
        if (!(this instanceof s_2)) {
            throw new IllegalStateException("Not a JSON Object: " + this);
        }
        return (s_2) this;
    }

    public String i() {
        if (!(this instanceof t_2)) {
            throw new IllegalStateException("Not a JSON Primitive: " + this);
        }
        return ((t_2) this).value;
    }

    abstract JsonElement json();

    @Override
    public String toString() {
        return json().toString();
    }
}
