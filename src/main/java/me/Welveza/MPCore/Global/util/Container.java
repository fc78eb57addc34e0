/*
 * Mutable holder for a single value of type T, null until set.
 */
package me.Welveza.MPCore.Global.util;

public class Container<T> {
	
	private T data;
	
	public T getData() { 
		return data;
	}
	
	public void setData(T data) {
		this.data = data;
	}
	
}
