// Stand-in for Firebase Realtime Database's CustomClassMapper (the library is not served here): maps the
// app's model classes to plain values (maps of their bean properties) and back. A property is read through
// its getter (getX/isX) or public field and set through its setter (setX) or public field; numbers are
// converted to the property's type, lists are read from children "0".."n", unknown properties are ignored.
package com.google.firebase.database.core.utilities.encoding;

import com.google.firebase.database.GenericTypeIndicator;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Failures surface here as IllegalArgumentException, where Firebase raises DatabaseException, and
 * annotations such as Exclude or PropertyName are not read, so every public getter, setter and
 * field counts as a property.
 */
public class CustomClassMapper {
    private static final Map<Class<?>, Map<String, Method>> GETTERS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Map<String, Method>> SETTERS = new ConcurrentHashMap<>();

    /** Turns a model (or map, list, number, text, boolean) into maps, lists and boxed values. */
    public static Object convertToPlainJavaTypes(Object object) {
        // Any Number passes through here, including Short and Byte, which Firebase refuses to
        // write; it accepts only int, long, float and double.
        if (object == null || object instanceof String || object instanceof Number || object instanceof Boolean) {
            return object;
        }
        if (object instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
                // Keys of any type are turned into text here, while Firebase rejects a map whose
                // keys are not strings.
                map.put(String.valueOf(entry.getKey()), convertToPlainJavaTypes(entry.getValue()));
            }
            return map;
        }
        if (object instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) object) list.add(convertToPlainJavaTypes(element));
            return list;
        }
        Map<String, Object> properties = new HashMap<>();
        try {
            for (Map.Entry<String, Method> getter : getters(object.getClass()).entrySet()) {
                properties.put(getter.getKey(), convertToPlainJavaTypes(getter.getValue().invoke(object)));
            }
            for (Field field : object.getClass().getFields()) {
                if (isProperty(field)) properties.put(field.getName(), convertToPlainJavaTypes(field.get(object)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not read the properties of " + object.getClass().getName(), e);
        }
        return properties;
    }

    public static <T> T convertToCustomClass(Object object, Class<T> clazz) {
        return convertToCustomClass(object, (Type) clazz);
    }

    public static <T> T convertToCustomClass(Object object, GenericTypeIndicator<T> typeIndicator) {
        Type type = typeIndicator.getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType
                && ((ParameterizedType) type).getRawType() == GenericTypeIndicator.class)) {
            Class<?> rawClass = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            type = rawClass.getGenericSuperclass();
        }
        return convertToCustomClass(object, ((ParameterizedType) type).getActualTypeArguments()[0]);
    }

    @SuppressWarnings("unchecked")
    private static <T> T convertToCustomClass(Object object, Type type) {
        return (T) convert(object, type);
    }

    private static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof WildcardType) return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable || type instanceof GenericArrayType) return convert(value, Object.class);
        Type elementType = Object.class;
        Class<?> rawClass;
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            rawClass = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            elementType = arguments[arguments.length - 1];
        } else {
            rawClass = boxed((Class<?>) type);
        }
        if (rawClass == Object.class) return plain(value);
        if (Collection.class.isAssignableFrom(rawClass) || rawClass == Iterable.class) {
            List<Object> list = new ArrayList<>();
            for (Object element : asList(value)) list.add(convert(element, elementType));
            return list;
        }
        if (Map.class.isAssignableFrom(rawClass)) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : asMap(value).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), elementType));
            }
            return map;
        }
        if (rawClass == String.class) {
            if (value instanceof String) return value;
        } else if (rawClass == Boolean.class) {
            if (value instanceof Boolean) return value;
        } else if (Number.class.isAssignableFrom(rawClass)) {
            if (value instanceof Number) return number((Number) value, rawClass);
        } else if (value instanceof Map) {
            return bean(asMap(value), rawClass);
        }
        throw new IllegalArgumentException("Can't convert a value of type " + value.getClass().getName()
                + " to " + rawClass.getName());
    }

    /** The stored data as the real database hands it out: maps, and lists for children "0".."n". */
    private static Object plain(Object value) {
        if (!(value instanceof Map) && !(value instanceof List)) return value;
        Map<String, Object> children = asMap(value);
        int highestIndex = -1;
        for (String key : children.keySet()) {
            Integer index = index(key);
            if (index == null) {
                highestIndex = Integer.MAX_VALUE;
                break;
            }
            highestIndex = Math.max(highestIndex, index);
        }
        if (!children.isEmpty() && highestIndex < 2 * children.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= highestIndex; i++) list.add(plain(children.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : children.entrySet()) map.put(entry.getKey(), plain(entry.getValue()));
        return map;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> asList(Object value) {
        Object plainValue = plain(value);
        if (plainValue instanceof List) return (List<Object>) plainValue;
        if (plainValue instanceof Map) return new ArrayList<>(asMap(value).values());
        throw new IllegalArgumentException("Expected a list, got " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        if (value instanceof Map) return (Map<String, Object>) value;
        if (value instanceof List) {
            Map<String, Object> map = new LinkedHashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) map.put(String.valueOf(i), list.get(i));
            }
            return map;
        }
        throw new IllegalArgumentException("Expected a map, got " + value.getClass().getName());
    }

    private static Object bean(Map<String, Object> values, Class<?> beanClass) {
        try {
            Constructor<?> constructor = beanClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            Map<String, Method> setters = setters(beanClass);
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Method setter = setters.get(entry.getKey());
                if (setter != null) {
                    Object converted = convert(entry.getValue(), setter.getGenericParameterTypes()[0]);
                    if (converted != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(instance, converted);
                    }
                    continue;
                }
                Field field = publicField(beanClass, entry.getKey());
                if (field != null) {
                    Object converted = convert(entry.getValue(), field.getGenericType());
                    if (converted != null || !field.getType().isPrimitive()) field.set(instance, converted);
                }
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't make a " + beanClass.getName() + " from the stored data", e);
        }
    }

    private static Map<String, Method> getters(Class<?> beanClass) {
        return GETTERS.computeIfAbsent(beanClass, key -> {
            Map<String, Method> getters = new LinkedHashMap<>();
            for (Method method : key.getMethods()) {
                if (!isBeanMethod(method) || method.getParameterCount() != 0) continue;
                String name = method.getName();
                if (name.startsWith("get") && name.length() > 3 && method.getReturnType() != void.class) {
                    getters.put(propertyName(name.substring(3)), method);
                } else if (name.startsWith("is") && name.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    getters.put(propertyName(name.substring(2)), method);
                }
            }
            return getters;
        });
    }

    private static Map<String, Method> setters(Class<?> beanClass) {
        return SETTERS.computeIfAbsent(beanClass, key -> {
            Map<String, Method> setters = new LinkedHashMap<>();
            for (Method method : key.getMethods()) {
                String name = method.getName();
                if (isBeanMethod(method) && method.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3) {
                    setters.put(propertyName(name.substring(3)), method);
                }
            }
            return setters;
        });
    }

    private static boolean isBeanMethod(Method method) {
        return !Modifier.isStatic(method.getModifiers()) && !method.isBridge() && !method.isSynthetic()
                && method.getDeclaringClass() != Object.class;
    }

    private static boolean isProperty(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    private static Field publicField(Class<?> beanClass, String name) {
        try {
            Field field = beanClass.getField(name);
            return isProperty(field) ? field : null;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /** getIdMatch -> idMatch, getxA -> xA. */
    private static String propertyName(String methodSuffix) {
        return Character.toLowerCase(methodSuffix.charAt(0)) + methodSuffix.substring(1);
    }

    private static Object number(Number value, Class<?> numberClass) {
        // A stored number outside the target's range wraps silently here, while Firebase rejects a
        // number that does not fit a 32-bit int or 64-bit long.
        if (numberClass == Integer.class) return value.intValue();
        if (numberClass == Long.class) return value.longValue();
        if (numberClass == Double.class) return value.doubleValue();
        if (numberClass == Float.class) return value.floatValue();
        // Firebase refuses to read values into short or byte, while this stub narrows the number
        // to fit.
        if (numberClass == Short.class) return value.shortValue();
        if (numberClass == Byte.class) return value.byteValue();
        return value;
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return type;
    }

    private static Integer index(String key) {
        if (key.isEmpty() || key.length() > 9 || (key.length() > 1 && key.charAt(0) == '0')) return null;
        for (int i = 0; i < key.length(); i++) {
            if (key.charAt(i) < '0' || key.charAt(i) > '9') return null;
        }
        return Integer.valueOf(key);
    }
}
