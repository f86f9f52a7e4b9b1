// Stand-in for React Native's com.facebook.react.uimanager.ViewManager (a native view offered to
// JavaScript); the app's packages offer none, so only the type is needed.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
