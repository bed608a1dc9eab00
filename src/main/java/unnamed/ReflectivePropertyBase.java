/*
 * Base for a Kotlin mutable property reference with two receivers. computeReflected resolves the
 * real property through Kotlin's Reflection. get, the getter and the setter all delegate to that
 * resolved KMutableProperty2, and invoking the reference as a function simply reads the property
 * for both receivers.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.MutablePropertyReference2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty2;
import kotlin.reflect.KProperty2;

public abstract class ReflectivePropertyBase extends MutablePropertyReference2 implements KMutableProperty2 {
    @Override
    public KCallable computeReflected() {
        return Reflection.mutableProperty2(this);
    }
    @Override
    public Object invoke(Object receiver1, Object receiver2) {
        return get(receiver1, receiver2);
    }
    @Override
    @SinceKotlin(
            version = "1.1"
    )
    public Object get(Object receiver1, Object receiver2) {
        return ((KMutableProperty2)this.getReflected()).get(receiver1, receiver2);
    }
    @Override
    public KProperty2.Getter getGetter() {
        return (((KMutableProperty2)this.getReflected()).getGetter());
    }
    @Override
    public KMutableProperty2.Setter getSetter() {
        return (((KMutableProperty2)this.getReflected()).getSetter());
    }
}
