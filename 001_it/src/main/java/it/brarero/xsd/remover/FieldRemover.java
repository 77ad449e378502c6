package it.brarero.xsd.remover;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Sets blank values of type S to null and drops the model objects (of T's package) left empty,
 * also inside lists.
 */
public class FieldRemover<T, S> {

	private final Class<T> rootClass;

	private final Class<S> emptyClass;

	public FieldRemover(Class<T> rootClass, Class<S> emptyClass) {
		this.rootClass = rootClass;
		this.emptyClass = emptyClass;
	}

	public void removeEmptyFields(T object) {
		if (object == null)
			return;
		try {
			clean(object);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// true when every field of obj is left null or empty
	private boolean clean(Object obj) throws IllegalAccessException {
		boolean empty = true;
		for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(XmlTransient.class))
					continue;
				f.setAccessible(true);
				Object value = f.get(obj);
				Object cleaned = cleanValue(value);
				if (cleaned != value)
					f.set(obj, cleaned);
				if (cleaned != null && !(cleaned instanceof Collection && ((Collection<?>) cleaned).isEmpty()))
					empty = false;
			}
		}
		return empty;
	}

	// the value to keep, or null when it is empty
	private Object cleanValue(Object value) throws IllegalAccessException {
		if (value == null)
			return null;
		if (emptyClass.isInstance(value))
			return value.toString().trim().length() < 1 ? null : value;
		if (value instanceof List) {
			Iterator<?> it = ((List<?>) value).iterator();
			while (it.hasNext()) {
				if (cleanValue(it.next()) == null)
					it.remove();
			}
			return value;
		}
		if (isModel(value))
			return clean(value) ? null : value;
		return value;
	}

	private boolean isModel(Object value) {
		Class<?> c = value.getClass();
		return !c.isEnum() && c.getPackage() != null && c.getPackage().equals(rootClass.getPackage());
	}

}
