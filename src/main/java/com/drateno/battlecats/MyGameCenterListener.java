/*
 * An empty class with no fields or methods, adding no behavior.
 */
package com.drateno.battlecats;

public class MyGameCenterListener {
}
