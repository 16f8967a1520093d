package net.ixlalor.forums.dto;

public class FeedbackLogLocationDetailDTO {
}
