package app.flashlight;

// Marker type taken by the gesture listener's constructor in GestureHandler.
public class Placeholder {
}
