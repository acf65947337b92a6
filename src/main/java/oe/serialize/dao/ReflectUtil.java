/*
 * Writes a field by reflection, starting at the object's own class and climbing through its
 * superclasses until one declares a field of that name with exactly the requested type.
 */
package oe.serialize.dao;

import java.lang.reflect.Field;

/**
 * 反射工具类
 * 
 *
 */
public class ReflectUtil {

	/**
	 * 设置对象的字段值, 字段可由对象的类或其父类声明, 不论访问权限
	 * 
	 * @param target
	 *            目标对象
	 * @param fieldName
	 *            字段名
	 * @param fieldType
	 *            字段类型
	 * @param value
	 *            字段值
	 * @throws IllegalArgumentException
	 *             找不到该字段或无法设置时抛出
	 */
	public static void setFieldValue(Object target, String fieldName,
			Class fieldType, Object value) {
		// The search ends when getSuperclass returns null above Object.
		for (Class c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(fieldName);
				// The check uses ==, so int.class does not match Integer.class; a same-named field
				// of another type is skipped and the search goes on upward.
				if (field.getType() == fieldType) {
					field.setAccessible(true);
					field.set(target, value);
					return;
				}
			} catch (NoSuchFieldException e) {
				// 继续在父类中查找
			} catch (Exception e) {
				// Any other reflection failure stops the search here rather than trying further
				// superclasses.
				throw new IllegalArgumentException("无法设置字段 " + fieldName, e);
			}
		}
		throw new IllegalArgumentException(target.getClass().getName()
				+ " 没有类型为 " + fieldType.getName() + " 的字段 " + fieldName);
	}

}
