package helpdesk

/** The help desk's page of topics: a help topic. */
typealias HelpdeskFaq = helptopics.HelpTopic
