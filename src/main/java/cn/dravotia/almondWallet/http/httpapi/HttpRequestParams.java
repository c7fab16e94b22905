/*
 * Turns the fields of a plain bean into HTTP form parameters by reflection. Both methods gather
 * the fields declared on the bean's class and on its direct superclass and make each one readable.
 * Every non-null value is then passed on under the field's own name. One method builds an OkHttp
 * FormBody from string values; the other calls the typed params overloads of a BaseRequest.
 * Reflection errors are logged, and whatever was added before the error is still returned.
 */
package cn.dravotia.almondWallet.http.httpapi;

import cn.dravotia.almondWallet.http.okhttputils.request.BaseRequest;
import cn.dravotia.almondWallet.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

public class HttpRequestParams {
    private static final String TAG = "HttpRequestParams";


    String[] types = {"java.lang.Integer",
            "java.lang.Double",
            "java.lang.Float",
            "java.lang.Long",
            "java.lang.Short",
            "java.lang.Byte",
            "java.lang.Boolean",
            "java.lang.Character",
            "java.lang.String",
            "int", "double", "long", "short", "byte", "boolean", "char", "float"};

    /**
     * Values are turned into text with String.valueOf, so true becomes "true" and 3.5 becomes
     * "3.5". Null fields are left out rather than sent empty.
     */
    public static <T> FormBody converRequestBeanToFormBody(T bean) {
        StringBuffer stringBuffer = new StringBuffer();
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        Class<?> tempClass = bean.getClass();
        List<Field> fields = new ArrayList<>();
        Field[] tempFields = tempClass.getDeclaredFields();
        if (tempFields != null && tempFields.length > 0) {
            fields.addAll(Arrays.asList(tempFields));
        }
        // Only one superclass level is read, so fields declared on a grandparent class are never
        // collected.
        Class<?> superClass = tempClass.getSuperclass();
        Field[] superFields = superClass.getDeclaredFields();
        if (superFields != null && superFields.length > 0) {
            fields.addAll(Arrays.asList(superFields));
        }
        try {
            if (fields != null && fields.size() > 0) {
                for (Field field : fields) {
                    // Skips the Parcelable creator, the serialization id and two names starting
                    // with shadow$_, so none of them is sent as a parameter.
                    if (field.getName().equals("CREATOR") || field.getName().equals("serialVersionUID") || field.getName().equals("shadow$_monitor_") || field.getName().equals("shadow$_klass_")) {
                        continue;
                    } else {
                        field.setAccessible(true);
                        Object val = field.get(bean);

                        if (val != null) {
                            formBodyBuilder.add(field.getName(), String.valueOf(val));
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (e != null) {
                LogUtil.e(TAG, e.getClass().getName());
            }
        } finally {
            // Because the return sits in finally, a body is built even after an exception, holding
            // only the fields added before it.
            return formBodyBuilder.build();
        }
    }


    /**
     * Returns the same request it was given, with one params call for each non-null field. Unlike
     * the FormBody variant, it skips only CREATOR.
     */
    public static <T, R extends BaseRequest> R converRequestBeanToParams(R request, T bean) {
        StringBuffer stringBuffer = new StringBuffer();
        Class<?> tempClass = bean.getClass();
        Class<?> superClass = tempClass.getSuperclass();
        List<Field> fields = new ArrayList<>();
        Field[] tempFields = tempClass.getDeclaredFields();
        Field[] superFields = superClass.getDeclaredFields();
        if (tempFields != null && tempFields.length > 0) {
            fields.addAll(Arrays.asList(tempFields));
        }
        if (superFields != null && superFields.length > 0) {
            fields.addAll(Arrays.asList(superFields));
        }

        try {
            if (fields != null && fields.size() > 0) {
                for (Field field : fields) {
                    if (field.getName().equals("CREATOR")) {
                        continue;
                    } else {
                        field.setAccessible(true);
                        // The type name picks the params overload. Wrapper and primitive names
                        // share a branch: an int field yields "int" and an Integer field yields
                        // "java.lang.Integer", and both reach the int overload.
                        String fieldType = field.getType().getName().toString();
                        Object val = field.get(bean);
                        //用户日志记录
                        stringBuffer.append("Fields: " + field.getName() + " ,fieldType: " + fieldType + "\n");
                        if (val != null) {
                            if (fieldType.equals(String.class.getName())) {
                                request.params(field.getName(), (String) val);
                            } else if (fieldType.equals(Integer.class.getName()) || fieldType.equals(int.class.getName())) {
                                int n = (int) field.get(bean);
                                request.params(field.getName(), n);
                            } else if (fieldType.equals(Double.class.getName()) || fieldType.equals(double.class.getName())) {
                                request.params(field.getName(), (double) val);
                            } else if (fieldType.equals(Float.class.getName()) || fieldType.equals(float.class.getName())) {
                                request.params(field.getName(), (float) val);
                            } else if (fieldType.equals(Long.class.getName()) || fieldType.equals(long.class.getName())) {
                                request.params(field.getName(), (long) val);
                            } else if (fieldType.equals(Boolean.class.getName()) || fieldType.equals(boolean.class.getName())) {
                                request.params(field.getName(), (boolean) val);
                            } else if (fieldType.equals(Short.class.getName()) || fieldType.equals(short.class.getName())) {
                                request.params(field.getName(), (short) val);
                            } else {
                                // Any other type, such as Byte, Character or a nested object, is
                                // sent as its String.valueOf text.
                                request.params(field.getName(), String.valueOf(val));
                            }
                        }
                    }
                }
                // The log lists every field, including null ones, by name and type only.
                LogUtil.e(TAG, stringBuffer.toString());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            // As in the FormBody method, the request comes back even after an exception, carrying
            // the parameters set up to the failing field.
            return request;
        }
    }
}
