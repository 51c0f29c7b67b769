/*
 * Declares the single operation that RealSubject implements.
 */
package com.vallador.activity.basicfouritems.testdynamicproxy;

//创建一个代理的接口
public interface Subject {
    void operater();
}
