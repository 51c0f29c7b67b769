/*
 * Callback that takes one value of type T to submit.
 */
package com.vallador.activity.personal;

public interface IContractSubmit<T> {
    void submit(T t);
}
