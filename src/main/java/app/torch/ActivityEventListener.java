package app.torch;

/**
 * What TorchController reports its state changes to.
 */
public interface ActivityEventListener {
}
