/*
 * Process-wide event bus on RxJava 1: post pushes any object into one shared subject, and
 * toObserverable gives each caller a stream narrowed to one event class. getDefault lazily builds
 * the shared instance, and because the subject is a PublishSubject, subscribers see only events
 * posted after they subscribe.
 */
package com.bluetooth.bluetoothdemo.utils.bus;

import com.bluetooth.bluetoothdemo.utils.DebugLog;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {

    // volatile表明变量的修改需要被其他线程或进程立即知道，因为看到这个修饰符后
    // JVM不保留对该变量的修改，而是立即将其写入内存。
    private static volatile RxBus defaultInstance;

    private final Subject<Object, Object> bus;

    public RxBus() {
        // 线程安全的PublishSubject，Sbuject既是Producer也是Observable
        // SerializedSubject的作用：解决并发访问
        bus = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * second read inside the lock stops two racing threads from both constructing one.
     */
    public static RxBus getDefault() {
        // volatile对象先赋值给另外一个临时变量temp，这样可以保证生成的结果一定是被赋值过的，也就不会出现defaultInstance 对象在JVM指令中还没被完整生成（构造完成），就被访问的情况。
        RxBus temp = defaultInstance;
        // 保证对象至多只被构造一次
        if (defaultInstance == null) {
            // 保证对象至多只被构造一次
            synchronized (RxBus.class) {
                temp = defaultInstance;
                if (defaultInstance == null) {
                    temp = new RxBus();
                    defaultInstance = temp;
                }
            }
        }
        return temp;
    }

    public void post(Object o) {
        // A null argument throws here at getClass, before anything is emitted.
        DebugLog.d(o.getClass().getSimpleName());
        // Subject做为代理，将事件在RxBus中传递
        bus.onNext(o);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        // tOfType过滤再此强制转换
        // onBackpressureBuffer策略为不通知后游处理，而是先将Observer的onNext通知放入缓冲区。当后游允许接收数据时，再将按序放入缓冲区的数据通知给后游。
        return bus.ofType(eventType).onBackpressureBuffer();
    }
}
