/*
 * Single-method contract that gives an object an integer priority.
 */
package com.zero.common.interfacz;

public interface IPriority {
    /**
     * @return 获取优先级
     */
    int getPriority();
}
