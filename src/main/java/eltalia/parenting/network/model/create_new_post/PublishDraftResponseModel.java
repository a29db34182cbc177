package eltalia.parenting.network.model.create_new_post;

/**
 * The server's answer to saving a discussion as a draft; it is handed on to the draft callbacks as
 * it came.
 */
public class PublishDraftResponseModel {
}
