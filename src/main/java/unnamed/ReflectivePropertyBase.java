package unnamed;

public abstract class ReflectivePropertyBase extends PropertyBase implements MutableProperty {
    @Override
    public PropertyReflection computeReflected() {
        // Built from this instance; the get/getter/setter calls below depend on it being a
        // MutableProperty.
        return Reflection.createReflected(this);
    }
    @Override
    public Object invoke(Object arg, Object index) {
        return invokeBase(arg, index);
    }
    @Override
    @Since(
            version = "1.1"
    )
    public Object get(Object modRef, Object member) {
        // Delegates to the reflected object. A ClassCastException results if it is not a
        // MutableProperty.
        return ((MutableProperty)this.getReflected()).get(modRef, member);
    }
    @Override
    public Getter getGetter() {
        return (((MutableProperty)this.getReflected()).getGetter());
    }
    @Override
    public Setter getSetter() {
        return (((MutableProperty)this.getReflected()).getSetter());
    }
}
